#!/usr/bin/env python3
"""Stand-in for the app's API server, which can't be had here.

Listens on 127.0.0.1 (port from the first argument; 0 picks a free one), prints "listening PORT",
and answers the POSTed forms of the app, picked by their "action", from api_data.json beside this
file and from what it was sent. Meeting requests are kept in memory and printed.
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs

DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'api_data.json')))
MEETINGS = []


def fail(why):
    return {'error': 1, 'error_name': why}


def ok(**fields):
    return dict(error=0, error_name='', **fields)


def find_event(event_id):
    for container in DATA['multievents'].values():
        for event in container['events']:
            if str(event['id']) == event_id:
                return event
    return None


def multievent_get(form):
    container = DATA['multievents'].get(form.get('multievent', ''))
    if container is None:
        return fail('unknown multievent')
    events = [{k: e[k] for k in ('id', 'logo', 'title', 'date_start', 'date_end', 'location', 'event_code')}
              for e in container['events']]
    return ok(result={'title': container['title'], 'logo': container['logo'], 'events': events})


def multievent_get_my(form):
    container = DATA['multievents'].get(form.get('multievent', ''))
    if container is None:
        return fail('unknown multievent')
    states = DATA['users'].get(form.get('token', ''), {'states': {}})['states']
    joined = [{'id': e['id']} for e in container['events'] if states.get(str(e['id'])) == 1]
    return ok(result={'events': joined})


def is_joined(form):
    user = DATA['users'].get(form.get('token', ''))
    if user is None:
        return fail('unknown token')
    return ok(state=user['states'].get(form.get('event', ''), 0))


def meetmap_event_code(form):
    event = find_event(form.get('event', ''))
    if event is None or event['access_code'] == '' or form.get('code') != event['access_code']:
        return fail('wrong access code')
    return ok()


def meeting_request(form):
    user = DATA['users'].get(form.get('token', ''))
    if user is None:
        return fail('unknown token')
    attendees = DATA['attendees'].get(form.get('event', ''), [])
    if not form.get('user', '').isdigit() or int(form['user']) not in attendees:
        return fail('the user is not an attendee of this event')
    request = {k: form.get(k, '') for k in ('event', 'user', 'date', 'time_start', 'comment')}
    request['from'] = user['id']
    MEETINGS.append(request)
    print('meeting_request ' + json.dumps(request, sort_keys=True), flush=True)
    return ok()


ACTIONS = {f.__name__: f for f in (multievent_get, multievent_get_my, is_joined, meetmap_event_code, meeting_request)}


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        body = self.rfile.read(int(self.headers.get('Content-Length', 0))).decode('utf-8')
        form = {k: v[0] for k, v in parse_qs(body, keep_blank_values=True).items()}
        action = ACTIONS.get(form.get('action'))
        answer = action(form) if action else fail('unknown action')
        data = json.dumps(answer).encode('utf-8')
        self.send_response(200)
        self.send_header('Content-Type', 'application/json')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def log_message(self, *args):
        pass


if __name__ == '__main__':
    server = HTTPServer(('127.0.0.1', int(sys.argv[1]) if len(sys.argv) > 1 else 8080), Handler)
    print('listening %d' % server.server_address[1], flush=True)
    server.serve_forever()
